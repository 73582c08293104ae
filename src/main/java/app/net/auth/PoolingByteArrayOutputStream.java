package app.net.auth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * {@link ByteArrayOutputStream} that utilizes a pool of byte arrays to save heap
 * space. Upon close, the buffer that was acquired is returned to the pool.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {

    /** The default initial buffer size. */
    public static final int DEFAULT_BUFFER_SIZE = 256;

    public final ByteArrayPool mPool;

    /** Constructs a new {@code PoolingByteArrayOutputStream} with the default buffer size.
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_BUFFER_SIZE);
    }

    /** Constructs a new {@code PoolingByteArrayOutputStream} with a specified buffer size.
     * @param pool
     *            the byte array pool to leach buffers from and return them to
     * @param size the initial size of the buffer to request from the pool.
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        mPool = pool;
        // Sizes below 256 are raised to 256. A request for 64 bytes still takes a 256-byte buffer
        // from the pool.
        buf = mPool.getBuf(Math.max(size, DEFAULT_BUFFER_SIZE));
    }

    /**
     * Ensures there is enough space in the buffer for the given number of additional bytes.
     */
    private void ensureCapacity(int additionalCapacity) {
        // Check if writing additional bytes would exceed the size of the
        // currently allocated buffer.
        int capacityNeeded = count + additionalCapacity;
        if (capacityNeeded > buf.length) {
            // Need a bigger buffer.
            byte[] newBuf = mPool.getBuf(capacityNeeded * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            // The old buffer goes back to the pool only after its bytes are copied out.
            mPool.returnBuf(buf);
            buf = newBuf;
        }
    }

    @Override
    public void close() throws IOException {
        mPool.returnBuf(buf);
        // Dropping the reference stops further use of a buffer the pool may hand out again.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        mPool.returnBuf(buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        // Growing first means the base write never reallocates, so every buffer comes from the
        // pool.
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
