// Stand-in for the Play services vision frame (Play services can't be had here), reached by
// yarnscanner through JavaObject: an image given as camera preview bytes (YV12 / NV21 / YUV_420_888:
// the first width*height bytes are the luminance plane).
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {
    private final ByteBuffer data;
    private final int width;
    private final int height;

    private Frame(ByteBuffer data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public ByteBuffer getGrayscaleImageData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private ByteBuffer data;
        private int width, height;

        public Builder() {
        }

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            this.data = data;
            this.width = width;
            this.height = height;
            return this;
        }

        public Frame build() {
            if (data == null)
                throw new IllegalStateException("no image data");
            return new Frame(data, width, height);
        }
    }
}
