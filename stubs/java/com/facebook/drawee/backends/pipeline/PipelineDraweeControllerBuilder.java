/* Stand-in for Fresco's com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder: builds the controller for an image request. */
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private ImageRequest imageRequest;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    /** A new controller replaces the old one, so nothing of it is kept. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    /** The listener's events are not reported (BaseControllerListener does nothing with them). */
    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<?> listener) {
        return this;
    }

    public DraweeController build() {
        final ImageRequest request = imageRequest;
        return new DraweeController() {
            @Override
            public ImageRequest getImageRequest() {
                return request;
            }
        };
    }
}
