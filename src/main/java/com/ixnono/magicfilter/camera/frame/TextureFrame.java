package com.ixnono.magicfilter.camera.frame;

/**
 * A frame rendered through the GL filter; its pixels are in the SourceFrame.
 */
public class TextureFrame extends Frame {

    private final SourceFrame sourceFrame;

    public TextureFrame(SourceFrame sourceFrame, boolean frontCamera) {
        super(TYPE_TEXTURE, null, sourceFrame.getTimestamp(), sourceFrame.getWidth(),
                sourceFrame.getHeight(), frontCamera);
        this.sourceFrame = sourceFrame;
    }

    public SourceFrame getSourceFrame() {
        return sourceFrame;
    }
}
