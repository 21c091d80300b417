package unnamed;

import java.nio.ByteBuffer;

/** Converts {@link GifPayload} type to byte[] */
public class ByteBufferToBytesTranscoder implements Transcoder<GifPayload, byte[]> {

    @Override
    public Resource<byte[]> transcode(
            Resource<GifPayload> toTranscode, Options options) {
        GifPayload gifPayload = toTranscode.get();
        ByteBuffer byteBuffer = gifPayload.getBuffer();
        // The payload buffer is turned into bytes here, and the source resource is not recycled in
        // this method.
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
