/*
 * Stand-in for the ad service's ad request, which is not rebuilt here.
 */
package com.google.ads;

public class AdRequest {
}
