package unnamed;

/** Converts a {@link Resource} of type Z into one of type R. */
public interface Transcoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
