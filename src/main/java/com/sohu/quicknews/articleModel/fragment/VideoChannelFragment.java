/*
 * Inherits all ArticleChannelFragment behaviour unchanged and adds no members.
 */
package com.sohu.quicknews.articleModel.fragment;

public class VideoChannelFragment extends ArticleChannelFragment {
}
