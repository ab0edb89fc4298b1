import bytes.Buffer;
import bytes.ByteString;

import java.nio.charset.StandardCharsets;

/**
 * Writes text longer than one segment into a Buffer, takes a snapshot that shares the segments and
 * compares it with a plain copy. Run after the build:
 * java -cp target/classes examples/BytesExample.java
 */
public class BytesExample {
    public static void main(String[] args) {
        byte[] text = "Hello, segments! ".repeat(1000).getBytes(StandardCharsets.UTF_8);
        Buffer buffer = new Buffer().write(text);
        ByteString snapshot = buffer.snapshot();

        System.out.println("size: " + snapshot.size());
        System.out.println("hex: " + snapshot.substring(0, 8).hex());
        System.out.println("utf8: " + snapshot.utf8().substring(0, 17));
        System.out.println("equals plain copy: " + snapshot.equals(ByteString.of(text)));
    }
}
