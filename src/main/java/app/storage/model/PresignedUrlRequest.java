/*
 * Requests a presigned URL for an object and can carry an image-processing command, an image
 * watermark command and a text watermark command. Each of the three starts null and is set either
 * by the seven-argument constructor or by its setter. A null value means that command is absent.
 * Key, type, code and status are handled by ObjectRequest.
 */
package app.storage.model;

public final class PresignedUrlRequest extends ObjectRequest {

    public ImageProcessCommand imageProcessCommand = null;
    public ImageWatermarkCommand imageWatermarkCommand = null;
    public TextWatermarkCommand textWatermarkCommand = null;

    public PresignedUrlRequest() {
    }

    public PresignedUrlRequest(int code, long status) {

        super(code, status);
    }

    public PresignedUrlRequest(final int code, final long status, final String objectKey, final ObjectType objectType) {

        super(code, status, objectKey, objectType);
    }

    /**
     * Delegates to the four-argument constructor first, so key, type, code and status are set
     * through ObjectRequest. It then stores the three commands as given, nulls included.
     */
    public PresignedUrlRequest(
            final int code, final long status, final String objectKey,
            final ObjectType objectType, final ImageProcessCommand imageProcessCommand,
            final ImageWatermarkCommand imageWatermarkCommand, final TextWatermarkCommand textWatermarkCommand) {

        this(code, status, objectKey, objectType);

        this.imageProcessCommand = imageProcessCommand;
        this.imageWatermarkCommand = imageWatermarkCommand;
        this.textWatermarkCommand = textWatermarkCommand;
    }

    public final ImageProcessCommand getImageProcessCommand() {

        return this.imageProcessCommand;
    }

    public final ImageWatermarkCommand getImageWatermarkCommand() {

        return this.imageWatermarkCommand;
    }

    public final TextWatermarkCommand getTextWatermarkCommand() {

        return this.textWatermarkCommand;
    }

    public final void setImageProcessCommand(final ImageProcessCommand imageProcessCommand) {

        this.imageProcessCommand = imageProcessCommand;
    }

    public final void setImageWatermarkCommand(final ImageWatermarkCommand imageWatermarkCommand) {

        this.imageWatermarkCommand = imageWatermarkCommand;
    }

    public final void setTextWatermarkCommand(final TextWatermarkCommand textWatermarkCommand) {

        this.textWatermarkCommand = textWatermarkCommand;
    }

    /**
     * Prints only the three commands, each through its own toString, so key, type, code and status
     * do not appear. A null command prints as null.
     */
    @Override
    public final String toString() {

        StringBuffer buffer = new StringBuffer("BosGeneratePresignedUrlRequest{").
                append("imageProcessCommand=").append(this.imageProcessCommand).
                append(", imageWatermarkCommand=").append(this.imageWatermarkCommand).
                append(", textWatermarkCommand=").append(this.textWatermarkCommand).
                append('}');

        return buffer.toString();
    }
}
