package com.alrovan.swplus.video;

/**
 * One row of the video list (RecyclerNormalAdapter); the row holder plays it by position.
 */
public class VideoModel {
}
