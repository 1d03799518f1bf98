package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Source that is also an NIO ReadableByteChannel, so it can be handed to channel-based APIs.
 */
public interface g_2 extends J_2, ReadableByteChannel {
    e_2 f();

    e_2 l();

    InputStream J0();

    g_2 peek();

    void s(e_2 sink, long byteCount) throws EOFException;

    boolean D(long offset, h_2 data);

    String N() throws EOFException;

    String y(long limit) throws EOFException;

    short U() throws EOFException;

    long W() throws EOFException;

    long r0() throws EOFException;

    boolean q0();

    void readFully(byte[] sink) throws EOFException;

    byte[] o0();

    byte[] S(long byteCount);

    h_2 j0(long byteCount);

    int K0(y_2 options);

    void d0(long byteCount);

    long G0() throws EOFException;

    String u0(Charset charset);

    String g0(long byteCount);

    long p(h_2 data);

    long t(h_2 data);

    long B0(H_2 sink);

    boolean request(long byteCount);

    byte readByte();

    int readInt();

    /**
     * readLong, readShort and skip declare EOFException, while readByte and readInt declare no
     * checked exception.
     */
    long readLong() throws EOFException;

    short readShort() throws EOFException;

    void skip(long byteCount) throws EOFException;

    int y0();

    h_2 w0();
}
