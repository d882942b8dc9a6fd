// Stand-in for the youth Banner 1.4 library's OnBannerListener (not served here), a small stand-in
// written from this app's calls: told the position of the banner page the user tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
