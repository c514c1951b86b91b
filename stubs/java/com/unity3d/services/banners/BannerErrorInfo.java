// Stand-in for the Unity Ads SDK's BannerErrorInfo (outside code that no registry serves).
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
