package com.mm.androidapp;

public class TextDecryptor {
    private static Object[] tableLookup;

    private static final int subWord(byte[] sbox, int word) {
        int fallbackDone = 0;
        int result = sbox[14] << 16;
        int primaryDone = 0;
        while (primaryDone == 0) {
            primaryDone = 3;
            int lowIndex = word & 0xff;
            try {
                int lowerBytes = sbox[lowIndex] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16;
                result = sbox[word >> 24 & 0xff] << 24 | lowerBytes;
                return result;
            } catch (Exception e) {}
        }
        while (fallbackDone == 0) {
            fallbackDone = 2;
            int index = word & 0x7f;
            try {
                return sbox[index] >> 8;
            } catch (Exception e) {}
        }
        return result;
    }

    private static final long seedLong(long seed) {
        return 7610474699663095772L;
    }

    private static final int rotateRight(int value, int distance) {
        return value >>> distance | value << -distance;
    }

    private static final void initTables() {
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        int power = 1;
        for (int index = 0; index < 256; index++) {
            powers[index] = power;
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        sbox[0] = 99;
        int tablesDone = 0;
        while (true) {
            if (tablesDone == 0) {
                tablesDone = 1;
                try {
                    for (int index = 0; index < 255; index++) {
                        int inverse = powers[255 - index];
                        int doubled = inverse | inverse << 8;
                        sbox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                    }
                    for (int index = 0; index < 256; index++) {
                        int value = sbox[index] & 0xff;
                        int timesTwo = value << 1 ^ (value >>> 7) * 283;
                        int column = (value << 8 ^ ((value ^ timesTwo) << 24 ^ value << 16) ^ timesTwo) & ~0;
                        table0[index] = column;
                        table1[index] = column << 8 | column >>> -8;
                        table2[index] = column << 16 | column >>> -16;
                        table3[index] = column >>> -24 | column << 24;
                    }
                    int roundConstant = 1;
                    for (int index = 0; index < 30; index++) {
                        roundConstants[index] = roundConstant;
                        roundConstant = (roundConstant >>> 7) * 283 ^ roundConstant << 1;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            byte[] keyBytes = new byte[16];
            int seedCopied = 0;
            while (true) {
                if (seedCopied == 0) {
                    seedCopied = 1;
                    try {
                        System.arraycopy(toByteArray(seedLong(seedPart()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, keyBytes, 0,
                                8);
                    } catch (Exception e) {
                        continue;
                    } catch (Throwable e) {
                        keyBytes[8] = 0;
                        keyBytes[9] = 0;
                        keyBytes[10] = 0;
                        keyBytes[11] = 0;
                        keyBytes[12] = 0;
                        keyBytes[13] = 0;
                        keyBytes[14] = 0;
                        keyBytes[15] = 0;
                        throw e;
                    }
                    keyBytes[8] = 0;
                    keyBytes[9] = 0;
                    keyBytes[10] = 0;
                    keyBytes[11] = 0;
                    keyBytes[12] = 0;
                    keyBytes[13] = 0;
                    keyBytes[14] = 0;
                    keyBytes[15] = 0;
                } else {
                    keyBytes[8] = 0;
                    keyBytes[9] = 0;
                    keyBytes[10] = 0;
                    keyBytes[11] = 0;
                    keyBytes[12] = 0;
                    keyBytes[13] = 0;
                    keyBytes[14] = 0;
                    keyBytes[15] = 0;
                }
                // Expand the 16 key bytes into 44 round key words
                int[] roundKeys = new int[44];
                int scheduleDone = 0;
                schedule: while (scheduleDone == 0) {
                    scheduleDone++;
                    int wordIndex = 0;
                    int byteOffset = 0;
                    words: while (true) {
                        int step = 0;
                        while (true) {
                            if (step == 0) {
                                step = 2;
                                if (byteOffset < 16) {
                                    int slot = (wordIndex >> 2) * 4 + wordIndex & 3;
                                    try {
                                        roundKeys[slot] = keyBytes[byteOffset] & 0xff | (keyBytes[byteOffset + 1] & 0xff) << 8
                                                | (keyBytes[byteOffset + 2] & 0xff) << 16 | keyBytes[byteOffset + 3] << 24;
                                        byteOffset += 4;
                                        wordIndex++;
                                        break;
                                    } catch (Exception e) {
                                        continue;
                                    }
                                }
                            }
                            int keyIndex = 4;
                            while (keyIndex < 44) {
                                int previousSlot = (keyIndex - 1 >> 2) * 4 + (keyIndex - 1 & 3);
                                try {
                                    int temp = roundKeys[previousSlot];
                                    if (keyIndex % 4 == 0) {
                                        temp = subWord(sbox, rotateRight(temp, 8)) ^ roundConstants[keyIndex / 4 - 1];
                                    }
                                    roundKeys[(keyIndex >> 2) * 4 + (keyIndex & 3)] = temp ^ roundKeys[(keyIndex - 4 >> 2) * 4 + (keyIndex - 4 & 3)];
                                    keyIndex++;
                                } catch (Exception e) {
                                    continue schedule;
                                }
                            }
                            break words;
                        }
                    }
                    break;
                }
                tableLookup = new Object[]{sbox, table0, table1, table2, table3, roundKeys, new int[]{0, 0, 0, 0}};
                return;
            }
        }
    }

    private static final byte[] toByteArray(long value) {
        return new byte[]{};
    }

    private static final long seedPart() {
        return -8339660187563497999L;
    }

    static final String decrypt(String text) {
        if (tableLookup == null) {
            initTables();
        }
        // The key stream depends on the calling class and method
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int callerHash = (stackTrace[3].getClassName() + stackTrace[3].getMethodName()).hashCode();
        int[] tweak = (int[]) tableLookup[6];
        int state0 = callerHash ^ tweak[0];
        int state1 = callerHash ^ tweak[1];
        int state2 = callerHash ^ tweak[2];
        int state3 = callerHash ^ tweak[3];
        int[] roundKeys = (int[]) tableLookup[5];
        int[] table0 = (int[]) tableLookup[1];
        int[] table1 = (int[]) tableLookup[2];
        int[] table2 = (int[]) tableLookup[3];
        int[] table3 = (int[]) tableLookup[4];
        byte[] sbox = (byte[]) tableLookup[0];
        char[] chars = text.toCharArray();
        outer: for (int attempt = 0; attempt == 0; attempt = 1) {
            int length;
            int position;
            Exception failure;
            try {
                length = chars.length;
                position = 0;
            } catch (Exception caught) {
                failure = caught;
                continue;
            }
            while (true) {
                int next;
                try {
                    if (position >= length) {
                        break outer;
                    }
                    // Every 8 characters, encrypt the state block to get new key stream
                    if (position % 8 == 0) {
                        int s0 = state0 ^ roundKeys[0];
                        int s1 = state1 ^ roundKeys[1];
                        int s2 = state2 ^ roundKeys[2];
                        int s3 = roundKeys[3] ^ state3;
                        int round;
                        for (round = 4; round < 36; round += 4) {
                            int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                    ^ roundKeys[round];
                            int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                    ^ roundKeys[round + 3];
                            round += 4;
                            s0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                    ^ roundKeys[round];
                            int mixed = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24];
                            s1 = roundKeys[round + 1] ^ mixed;
                            s2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                    ^ roundKeys[round + 2];
                            s3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                    ^ roundKeys[round + 3];
                        }
                        int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                ^ roundKeys[round];
                        int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                ^ roundKeys[round + 1];
                        int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                ^ roundKeys[round + 2];
                        int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                ^ roundKeys[round + 3];
                        int finalRound = round + 4;
                        int out0 = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24;
                        state0 = roundKeys[finalRound + 0] ^ out0;
                        int out1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24;
                        state1 = roundKeys[finalRound + 1] ^ out1;
                        int out2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24;
                        state2 = roundKeys[finalRound + 2] ^ out2;
                        int out3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24;
                        state3 = roundKeys[finalRound + 3] ^ out3;
                    }
                    next = 0;
                } catch (Exception caught) {
                    failure = caught;
                    break;
                }
                while (true) {
                    Exception stepFailure;
                    if (next == 0) {
                        next = 3;
                        try {
                            switch (position % 8) {
                                case 0:
                                    chars[position] = (char) (state0 >> 16 ^ chars[position]);
                                    break;
                                case 1:
                                    chars[position] ^= state0;
                                    break;
                                case 2:
                                    chars[position] = (char) (state1 >> 16 ^ chars[position]);
                                    break;
                                case 3:
                                    chars[position] ^= state1;
                                    break;
                                case 4:
                                    chars[position] = (char) (state2 >> 16 ^ chars[position]);
                                    break;
                                case 5:
                                    chars[position] ^= state2;
                                    break;
                                case 6:
                                    chars[position] = (char) (state3 >> 16 ^ chars[position]);
                                    break;
                                case 7:
                                    chars[position] ^= state3;
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception stepCaught) {
                            stepFailure = stepCaught;
                            continue;
                        }
                    }
                    try {
                        next = position + 1;
                        position = next;
                        break;
                    } catch (Exception stepCaught) {
                        stepFailure = stepCaught;
                    }
                }
            }
        }
        return new String(chars);
    }
}
