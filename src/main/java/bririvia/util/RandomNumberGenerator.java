/*
 * Produces pseudo-random numbers from a 624-entry int state table. The constructor fills the table
 * from the seed. getRandomInt regenerates the whole table whenever index is 0, which includes the
 * first call, then scrambles one entry per call with shifts and masks. getRandomNumber turns that
 * int into a fraction of 2^32.
 */
package bririvia.util;

/** Generates a random number using a Mersenne Twister algorithm. */

public class RandomNumberGenerator
   {
    private static int N = 624;
    private static int M = 397;
    private static int A = 0x9908b0df;
    private static int B = 0x9d2c5680;
    private static int C = 0xefc60000;
    private static int U = 11;
    private static int S = 7;
    private static int T = 15;
    private static int L = 18;
    private static int MULTIPLIER = 1812433253;
    private int[] mt = new int[N];

    private int index = 0;

    //=====================================================================================
    // CONSTRUCTOR

    public RandomNumberGenerator(int inSeed)
       {
        mt[0] = inSeed;
        for (int i = 1; i < N; i++)
           {
            // Int multiplication wraps modulo 2^32, and >>> shifts in zeros so the sign bit is not
            // copied.
            mt[i] = MULTIPLIER * (mt[i-1] ^ (mt[i-1] >>> 30)) + i;
           }
       }

    //=====================================================================================
    /** Returns a random float in the range [0, 1] (inclusive) */

    public double getRandomNumber()
       {
        long fvNumber = getRandomInt();

        if (fvNumber < 0)
           {
            // Reads the int as unsigned, e.g. -1 becomes 4294967295.
            fvNumber += 4294967296L;
           }

        // The float divisor makes the division float, so 4294967295 rounds to 1.0, hence the
        // inclusive upper bound.
        double fvResult = fvNumber / 4294967296F;

        return fvResult;
       }

    //=====================================================================================
    // Returns the next tempered 32-bit value, regenerating the state table when needed.

    public int getRandomInt()
       {
        if (index==0)
           {
            generateMTs();
           }
    
        int y = mt[index];
        y ^= (y >>> U);
        y ^= (y << S) & B;
        y ^= (y << T) & C;
        y ^= (y >>> L);
    
        // After 624 calls index wraps to 0, forcing the next call to regenerate.
        index = (index + 1) % N;
        return y;
       }

    //=====================================================================================
    // Regenerates the whole state table.

    private void generateMTs()
       {
        for (int k = 0; k < N; k++)
           {
            // Joins the top bit of mt[k] with the low 31 bits of the next entry, wrapping to mt[0]
            // at the end.
            int y = mt[k] & 0x80000000 | mt[(k+1) % N] & 0x7fffffff;
            mt[k] = mt[(k+M) % N] ^ (y >>> 1);
            // Tests the low bit; for negative y the remainder is -1, still nonzero.
            if ((y % 2) != 0)
               {
                mt[k] ^= A;
               }
           }
       }
   }
