package bytes;

/**
 * A mutable sequence of bytes held in a circular list of segments. Snapshots share the segments'
 * arrays rather than copying them.
 */
public final class Buffer {
    Segment head;
    long size;

    public long size() {
        return size;
    }

    public Buffer write(byte[] source) {
        return write(source, 0, source.length);
    }

    /** Appends into the tail while the buffer owns it and it has room, else into new segments. */
    public Buffer write(byte[] source, int offset, int byteCount) {
        Util.checkOffsetAndCount(source.length, offset, byteCount);
        int limit = offset + byteCount;
        while (offset < limit) {
            Segment tail = writableSegment();
            int toCopy = Math.min(limit - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public Buffer write(ByteString byteString) {
        byteString.write(this);
        return this;
    }

    private Segment writableSegment() {
        if (head == null) {
            head = new Segment();
            return head.next = head.prev = head;
        }
        Segment tail = head.prev;
        if (!tail.owner || tail.limit == tail.data.length) {
            tail = tail.push(new Segment());
        }
        return tail;
    }

    /** Returns an immutable view of all bytes of this buffer. */
    public ByteString snapshot() {
        if (size > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("size > Integer.MAX_VALUE: " + size);
        }
        return snapshot((int) size);
    }

    /** Returns an immutable view of the first {@code byteCount} bytes of this buffer. */
    public ByteString snapshot(int byteCount) {
        if (byteCount == 0) return ByteString.EMPTY;
        return new SegmentedByteString(this, byteCount);
    }
}
