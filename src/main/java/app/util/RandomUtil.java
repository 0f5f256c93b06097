/*
 * Random ints and booleans from one shared, time-seeded generator.
 */
package app.util;

import java.util.Random;

public class RandomUtil {

    public static Random random = new Random(System.currentTimeMillis());

    public static int randomInt(int begin, int end) {
        if (begin < 0) {
            return 0;
        }

        if (end-begin <= 0) {
            return 0;
        }

        // The result lies in begin to end-1; for example, 3 and 7 give 3 to 6.
        return begin + random.nextInt(end-begin);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }
}
