/* Stand-in for Fresco's com.facebook.drawee.interfaces.DraweeController: the image request a SimpleDraweeView loads. */
package com.facebook.drawee.interfaces;

import com.facebook.imagepipeline.request.ImageRequest;

public interface DraweeController {

    ImageRequest getImageRequest();
}
