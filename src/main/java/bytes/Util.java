/*
 * Range checks for Buffer and ByteString: one throws on a bad offset and count, the other compares
 * two byte ranges.
 */
package bytes;

final class Util {
    private Util() {
    }

    /** Throws ArrayIndexOutOfBoundsException unless [offset..offset+byteCount) lies in [0..size). */
    static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR of offset and byteCount is negative when either one is, and comparing size -
        // offset avoids overflowing a sum; with size 10, offset 4 and count 7, 6 < 7, so it
        // throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
