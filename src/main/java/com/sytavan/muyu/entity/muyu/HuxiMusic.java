package com.sytavan.muyu.entity.muyu;

/**
 * Breathing music entry; the MuYu screen keeps a list of them and reads no member yet.
 */
public class HuxiMusic {
}
