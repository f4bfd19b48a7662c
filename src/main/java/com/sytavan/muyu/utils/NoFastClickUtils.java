/*
 * Reports whether a call comes within 1000 ms (inclusive) of the previous one, using one static
 * timestamp shared by every caller; every call, fast or not, resets that timestamp.
 */
package com.sytavan.muyu.utils;

public class NoFastClickUtils {
     private static long lastClickTime;
     private static int spaceTime = 1000;

     public static boolean isFastClick() {
         long currentTime = System.currentTimeMillis();
         boolean isFast;
         if (currentTime - lastClickTime <= spaceTime) {
                 isFast = true;
             } else {
                 isFast = false;
         }
     lastClickTime = currentTime;
         return isFast;
     }
 }
