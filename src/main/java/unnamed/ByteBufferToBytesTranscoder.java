/*
 * Turns a GifPayload's buffer into a byte array through ByteBufferUtil.toBytes and returns it
 * wrapped in a BytesResource.
 */
package unnamed;

/** Converts {@link GifPayload} type to byte[] */
public class ByteBufferToBytesTranscoder implements Transcoder<GifPayload, byte[]> {

    @Override
    public Resource<byte[]> transcode(
            Resource<GifPayload> toTranscode, Options options) {
        return new BytesResource(ByteBufferUtil.toBytes(toTranscode.get().getBuffer()));
    }
}
