/*
 * Sink that is also a WritableByteChannel; every write overload plus writeByte, writeInt and
 * writeShort declares f_2 as its return type so calls chain, and flush alone declares IOException.
 */
package okio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface f_2 extends Sink, WritableByteChannel {
    Buffer f();

    long H(Source source);

    f_2 m();

    f_2 u();

    f_2 A(String string);

    f_2 G(String string, int beginIndex, int endIndex);

    f_2 f0(long value);

    f_2 v0(long value);

    f_2 A0(ByteString data);

    f_2 write(byte[] source);

    f_2 write(byte[] source, int offset, int byteCount);

    OutputStream E0();

    @Override
    void flush() throws IOException;

    f_2 writeByte(int value);

    f_2 writeInt(int value);

    f_2 writeShort(int value);
}
