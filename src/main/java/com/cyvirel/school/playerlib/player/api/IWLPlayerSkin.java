/*
 * Declares what a player skin must supply: the View shown over the video, and switches for its
 * loading, black, image and control-bar layers. It also takes play-state, progress and orientation
 * updates.
 */
package com.cyvirel.school.playerlib.player.api;

import android.view.View;

import com.cyvirel.school.playerlib.player.contants.ORIENTATION;

public interface IWLPlayerSkin<T> {

     void onPlayStart();

     void changeSkinStatus();

     View getSkinView();

     void setContrlBarUseAble(boolean controlBarUseAble);

     void showLoadingView(boolean isShow);

     void showBlackView(boolean isShow);

     void changePlayButtonStatus(boolean isPause);

     void onPlayEnd();

     void showImageView(boolean isShow);

     void setCoverUrl(String url);

     void resetPlayData();

     /**
      * Takes the current position and the total duration, as OnPlayListener reports them.
      */
     void setProgress(int currentPostion, int duration);

     void resetStatus();

     /**
      * T is the type of extra data each skin implementation chooses to accept.
      */
     void setExtraData(T t);

     void setOrienTation(ORIENTATION orienTation);

     void onScreenOrienTationChange(ORIENTATION orienTation);
}
