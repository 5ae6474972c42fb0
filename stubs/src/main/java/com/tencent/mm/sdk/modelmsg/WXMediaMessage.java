// Stand-in for the WeChat SDK's WXMediaMessage: a shared message and what it carries.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public final IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
    }
}
