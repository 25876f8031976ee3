/*
 * Returns a random integer in the range 0 to bound minus 1.
 */
package com.velmeria.amj.tzyCommon.utils;

import java.util.Random;

public class RandomUtils {

    /**
     * @return [0, bound) 的随机数
     */
    public static int returnNumber(int bound) {
        // bound must be positive, otherwise Random.nextInt throws IllegalArgumentException.
        return new Random().nextInt(bound);
    }
}
