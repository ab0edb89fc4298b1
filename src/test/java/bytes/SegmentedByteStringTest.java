/*
 * Tests snapshots of multi-segment buffers. Each test builds a Buffer from TEXT, which fills more
 * than two 8192-byte segments. The snapshot is then expected to read, compare, slice, reject bad
 * ranges, write into another buffer and serialize like a plain ByteString holding the same bytes.
 */
package bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;

public class SegmentedByteStringTest {
    /** 8192 + 8192 + 1616 bytes: three segments, the last one partly filled. */
    private static final byte[] TEXT = "Hello, Segments! ".repeat(1058).getBytes(StandardCharsets.UTF_8);

    /**
     * Writes the bytes into a fresh buffer and snapshots all of them, for tests that do not
     * inspect the buffer itself.
     */
    private static ByteString snapshotOf(byte[] bytes) {
        return new Buffer().write(bytes).snapshot();
    }

    @Test
    public void snapshotReadsAcrossSegments() {
        Buffer buffer = new Buffer().write(TEXT);
        ByteString snapshot = buffer.snapshot();
        assertTrue(snapshot instanceof SegmentedByteString);
        // Taking the snapshot is expected to mark the segments it reads as shared.
        assertTrue(buffer.head.shared && buffer.head.next.shared);
        assertEquals(TEXT.length, snapshot.size());
        assertArrayEquals(TEXT, snapshot.toByteArray());
        // With 8192-byte segments, index 8191 is the last byte of the first segment and 8192 is
        // the first byte of the second.
        assertEquals(TEXT[8191], snapshot.getByte(8191));
        assertEquals(TEXT[8192], snapshot.getByte(8192));
        assertEquals(TEXT[TEXT.length - 1], snapshot.getByte(TEXT.length - 1));
        assertEquals(new String(TEXT, StandardCharsets.UTF_8), snapshot.utf8());
        assertEquals(Base64.getEncoder().encodeToString(TEXT), snapshot.base64());
        // 48656c6c6f2c20 is the hex of "Hello, ", the start of TEXT.
        assertTrue(snapshot.hex().startsWith("48656c6c6f2c20"));
        // The range 8190 to 8195 takes two bytes from the first segment and three from the second.
        assertEquals(ByteString.of(Arrays.copyOfRange(TEXT, 8190, 8195)), snapshot.substring(8190, 8195));
        assertEquals(TEXT[0], snapshot.reverse().getByte(TEXT.length - 1));
        assertTrue(snapshot.toAsciiUppercase().utf8().startsWith("HELLO, SEGMENTS! "));
        assertTrue(snapshot.toAsciiLowercase().utf8().startsWith("hello, segments! "));
        // For more than 64 bytes, toString gives the size and the hex of only the first 64 bytes.
        assertTrue(snapshot.toString().startsWith("[size=" + TEXT.length + " hex=48656c"));
    }

    @Test
    public void snapshotOfPartOfBufferStopsAtByteCount() {
        Buffer buffer = new Buffer().write(TEXT);
        // 8200 bytes is a full first segment plus 8 bytes of the second, though the buffer holds
        // more.
        ByteString part = buffer.snapshot(8200);
        assertEquals(8200, part.size());
        assertArrayEquals(Arrays.copyOf(TEXT, 8200), part.toByteArray());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> part.getByte(8200));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> part.getByte(-1));
        // Asking for one byte more than the buffer holds is expected to throw rather than return a
        // shorter view.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> buffer.snapshot(TEXT.length + 1));
    }

    @Test
    public void comparesWithPlainStringsAndArraysAcrossBorders() {
        ByteString snapshot = snapshotOf(TEXT);
        ByteString plain = ByteString.of(TEXT);
        assertEquals(plain, snapshot);
        // plain.equals(snapshot) ends in snapshot.rangeEquals with the plain array, while
        // snapshot.equals(plain) uses the snapshot's own equals.
        assertEquals(snapshot, plain);
        // Equal objects must hash alike, so the snapshot's hash has to match Arrays.hashCode of
        // the same bytes.
        assertEquals(plain.hashCode(), snapshot.hashCode());
        assertEquals(snapshot, snapshotOf(TEXT));

        byte[] changed = TEXT.clone();
        // Byte 8192 is the first byte of the second segment, so a comparison that only checked the
        // first segment would miss the change.
        changed[8192] = 'X';
        assertNotEquals(snapshot, ByteString.of(changed));
        assertNotEquals(snapshot, snapshotOf(changed));
        assertNotEquals(snapshot, ByteString.of(Arrays.copyOf(TEXT, 100)));

        assertTrue(snapshot.rangeEquals(8000, TEXT, 8000, 500));
        assertFalse(snapshot.rangeEquals(8000, changed, 8000, 500));
        assertTrue(snapshot.rangeEquals(8180, ByteString.of(TEXT), 8180, 30));
        // 8190 plus 8300 ends at 16490, which crosses the border at 8192 and reaches into the
        // third segment, starting at 16384.
        assertTrue(snapshot.rangeEquals(8190, snapshotOf(TEXT), 8190, 8300));
        assertFalse(snapshot.rangeEquals(8000, ByteString.of(changed), 8000, 500));
    }

    @Test
    public void rangeEqualsOutOfRangeIsFalse() {
        ByteString snapshot = snapshotOf(TEXT);
        assertFalse(snapshot.rangeEquals(-1, TEXT, 0, 1));
        // An offset of TEXT.length - 1 plus a count of 2 runs one byte past the end.
        assertFalse(snapshot.rangeEquals(TEXT.length - 1, TEXT, TEXT.length - 1, 2));
        assertFalse(snapshot.rangeEquals(0, TEXT, -1, 1));
        assertFalse(snapshot.rangeEquals(0, new byte[3], 0, 4));
        assertFalse(snapshot.rangeEquals(0, ByteString.of(new byte[3]), 0, 4));
        // An offset equal to the size leaves no byte to compare.
        assertFalse(snapshot.rangeEquals(TEXT.length, ByteString.of(TEXT), 0, 1));
    }

    @Test
    public void substringOutOfRangeThrows() {
        ByteString snapshot = snapshotOf(TEXT);
        assertThrows(IllegalArgumentException.class, () -> snapshot.substring(-1, 3));
        assertThrows(IllegalArgumentException.class, () -> snapshot.substring(0, TEXT.length + 1));
        assertThrows(IllegalArgumentException.class, () -> snapshot.substring(5, 4));
    }

    @Test
    public void emptySnapshotIsEmptyPlainString() {
        Buffer buffer = new Buffer();
        assertSame(ByteString.EMPTY, buffer.snapshot());
        // A count of zero gives EMPTY even when the buffer holds bytes.
        assertSame(ByteString.EMPTY, buffer.write(TEXT).snapshot(0));
        assertEquals("[size=0]", ByteString.EMPTY.toString());
    }

    @Test
    public void writingSnapshotSharesSegments() {
        Buffer source = new Buffer().write(TEXT);
        ByteString snapshot = source.snapshot();
        Buffer target = new Buffer().write(snapshot);
        assertEquals(TEXT.length, target.size());
        assertSame(source.head.data, target.head.data);
        // The source's third segment is the target's tail: the same array, not a copy.
        assertSame(source.head.next.next.data, target.head.prev.data);
        assertTrue(target.head.shared && !target.head.owner);
        assertEquals(snapshot, target.snapshot());

        target.write(new byte[] {'!'}); // a shared segment that it does not own is not written to
        // The snapshot keeps its size after the target grows.
        assertEquals(TEXT.length, snapshot.size());
        assertEquals(TEXT.length + 1, target.size());
        assertEquals('!', target.snapshot().getByte(TEXT.length));
        // The write into the target leaves the source's bytes unchanged.
        assertArrayEquals(TEXT, source.snapshot().toByteArray());
    }

    @Test
    public void serializingGivesEqualPlainByteString() throws Exception {
        ByteString snapshot = snapshotOf(TEXT);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(snapshot);
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Serializing is expected to give back a plain ByteString, not a SegmentedByteString.
        assertEquals(ByteString.class, back.getClass());
        assertEquals(snapshot, back);
        assertEquals(snapshot.hashCode(), back.hashCode());
    }
}
