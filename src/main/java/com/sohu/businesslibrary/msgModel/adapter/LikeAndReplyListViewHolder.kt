/*
 * Binds one row of the shared message-list layout as either a "like" notice (bindLikeItem) or a
 * "reply" notice (bindReplyItem), using one ReplyAndLikeContentBean. Both bind methods fill in the
 * avatar and a two-style title made of the nickname plus an action phrase. They also set the time,
 * the original comment and the article or vote line, then attach debounced click listeners. Taps
 * on the original comment or article go through openArticleByType, which picks a video, text-image
 * or H5 page from the article's openType. The tracking calls cast the row's context to
 * MsgActivity, so rows are expected to live in that activity. Like and reply taps go to the
 * OnItemBtnClick stored by setItemClickListener, and refreshLikeState repaints only the like icon
 * and count.
 */
package com.sohu.businesslibrary.msgModel.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.View
import com.google.gson.JsonObject
import com.sohu.businesslibrary.R
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity
import com.sohu.businesslibrary.commonLib.bean.ArticleBean
import com.sohu.businesslibrary.commonLib.bean.ResourceBean
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder
import com.sohu.businesslibrary.databinding.ItemReplyListBinding
import com.sohu.businesslibrary.msgModel.activity.MsgActivity
import com.sohu.businesslibrary.msgModel.bean.ReplyAndLikeContentBean
import com.sohu.businesslibrary.videoModel.VideoActivity
import com.sohu.commonLib.constant.Constants
import com.sohu.commonLib.manager.UserInfoManager
import com.sohu.commonLib.skin.InfoNewsSkinManager
import com.sohu.commonLib.utils.StringUtil
import com.sohu.commonLib.utils.TimeUtil
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil
import com.sohu.uilib.util.DebouncedOnClickListener
import com.sohu.uilib.util.DrawableUtils

class LikeAndReplyListViewHolder(val binding: ItemReplyListBinding) : MBaseViewHolder(binding.root) {
    val context: Context = binding.root.context
    /**
     * The click listeners read this field when tapped, not when bound, so a listener set after
     * binding still gets taps; while it is null, like and reply taps do nothing.
     */
    private var itemClickListener: OnItemBtnClick? = null

    /**
     * sourceType values (1 comment, 2 vote, 3 discussion) and message kinds (1 like, 2 reply)
     * reuse the same numbers, so TYPE_COMMENT and TYPE_LIKE_MSG are both 1; the SPM strings are
     * passed on as the spm of the page a row opens.
     */
    companion object {
        const val TYPE_COMMENT = 1
        const val TYPE_VOTE = 2
        const val TYPE_DISCUSS = 3
        const val TYPE_LIKE_MSG = 1
        const val TYPE_REPLY_MSG = 2
        const val SPM_LIKE = "smzx.message.msg-like"
        const val SPM_REPLY = "smzx.message.msg-reply"
    }

    //根据文章类型打开详情页
    private fun openArticleByType(toComment: Boolean, bean: ReplyAndLikeContentBean, spm: String?) {
        // Nothing opens when the article is null or its openType matches none of the three kinds,
        // and an H5 article with an empty url also does nothing.
        bean.article?.apply {
            if (this.openType == Constants.OpenType.VIDEO.value) {
                openVideoArticle(code, toComment, spm)
                reportMsgClick(toComment, bean)
            } else if (openType == Constants.OpenType.TEXT_IMAGE.value) {
                openTextImageArticle(code, toComment, spm)
                reportMsgClick(toComment, bean)
            } else if (openType == Constants.OpenType.H5.value) {
                if (!TextUtils.isEmpty(url)) {
                    CommonWebViewActivity.start(context, url)
                    // Only vote and discussion rows record the H5 click, sending the article id as
                    // vote_id together with its title.
                    if (bean.sourceType == TYPE_VOTE || bean.sourceType == TYPE_DISCUSS) {
                        JsonObject().apply {
                            addProperty("vote_id", id)
                            addProperty("title", title)
                            (context as MsgActivity).trackClick("9823", this.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag picks one of two click event ids, and callers pass their toComment flag, so taps on
     * the comment view and taps on the article line are recorded apart; the extra JSON carries the
     * article id and title, or is an empty object when there is no article.
     */
    private fun reportMsgClick(isLike: Boolean, bean: ReplyAndLikeContentBean?) {
        val extra = JsonObject()
        bean?.article?.apply {
            extra.addProperty("content_id", this.id)
            extra.addProperty("title", this.title)
        }
        if (isLike) {
            (context as MsgActivity).trackClick("9493", extra.toString())

        } else {
            (context as MsgActivity).trackClick("9494", extra.toString())
        }
    }

    /**
     * Liked: red count text and the activated icon tinted red; not liked: level-1 text colour and
     * the plain icon tinted level-2.
     */
    private fun updateLikeState(isLike: Boolean, likeNum: Int) {
        if (isLike) {
            binding.tvLikeNum.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1))
            DrawableUtils.tintDrawable(
                binding.ivLike,
                InfoNewsSkinManager.getSkinDrawable(R.drawable.like_small_activated),
                InfoNewsSkinManager.getSkinColor(R.color.cl_red1)
            );

        } else {
            binding.tvLikeNum.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1))
            DrawableUtils.tintDrawable(
                binding.ivLike,
                InfoNewsSkinManager.getSkinDrawable(R.drawable.like_small),
                InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2)
            );
        }

        // A zero count hides the number instead of showing 0; other counts go through
        // StringUtil.formatNumberW.
        if (likeNum == 0) {
            binding.tvLikeNum.visibility = View.GONE
        } else {
            binding.tvLikeNum.visibility = View.VISIBLE
            binding.tvLikeNum.text = StringUtil.formatNumberW(likeNum)
        }
    }

    /**
     * A blank code opens nothing. The ResourceBean carries the code, the text-image content type
     * and the spm, plus a nested ArticleBean with the same code, and toComment is handed on to the
     * detail page.
     */
    private fun openTextImageArticle(code: String?, toComment: Boolean, spm: String?) {
        if (code.isNullOrBlank()) {
            return
        }
        val resourceBean = ResourceBean()
        resourceBean.code = code
        resourceBean.contentType = Constants.ContentType.TEXT_IMAGE.value
        resourceBean.spm = spm
        val articleBean = ArticleBean()
        articleBean.code = code
        resourceBean.articleBean = articleBean
        ArticleDetailActivity.start(context, resourceBean, toComment)
    }

    /**
     * A blank code is ignored; otherwise the video page gets the code, spm and toComment.
     */
    private fun openVideoArticle(code: String?, toComment: Boolean, spm: String?) {
        if (code.isNullOrBlank()) {
            return
        }
        VideoActivity.startWithSpm(context, code, spm, toComment)
    }

    /**
     * Like rows hide the like control, the reply text and the reply button, and show the liked
     * comment prefixed with the current user's nick.
     */
    fun bindLikeItem(position: Int, contentBean: ReplyAndLikeContentBean) {
        //更新头像
        if (contentBean.user?.avatar.isNullOrBlank()) {
            ImageLoaderUtil.displayResource(context, R.drawable.user_head_default, binding.ivAvatar)
        } else {
            ImageLoaderUtil.displayUrlDirect(context, contentBean.user?.avatar, binding.ivAvatar)
        }
        //更新昵称
        var nickname = context.getString(R.string.like_item_default_nick)
        // Both null and the literal text "null" count as missing, and in either case the default
        // nickname is kept.
        if (contentBean.user != null && contentBean.user?.nickname != null && !contentBean.user?.nickname.equals("null")) {
            nickname = contentBean.user.nickname
        }
        //昵称后的人数
        if (contentBean.likeCount > 1) {
            // For example, likeCount 3 turns "A" into "A  等3人", so the title style set below also
            // covers this suffix.
            nickname += "  等${contentBean.likeCount}人"
        }

        //拼接富文本的内容
        val content = SpannableStringBuilder("")
        // For vote and discussion rows, point 1 selects the agree phrase and any other value, null
        // included, selects the oppose phrase.
        if (contentBean.sourceType == TYPE_VOTE || contentBean.sourceType == TYPE_DISCUSS) {
            //投票被赞
            if (null != contentBean.point && contentBean.point == 1) {
                content.append(nickname+context.getString(R.string.like_item_title_desc_vote_agree))
            } else {
                content.append(nickname+context.getString(R.string.like_item_title_desc_vote_oppose))
            }
        } else if (contentBean.sourceType == 1) {
            //评论被赞
            content.append(nickname+context.getString(R.string.like_item_title_desc_comment))
        }
        //USE THE AppearanceSpan
        val spanName = TextAppearanceSpan(context, R.style.item_msg_title)
        // Worked example: nickname "A  等3人" has length 7, so the title style covers 0..7 and the
        // description style covers 7 to the end of the text.
        content?.setSpan(spanName, 0, nickname.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val spanContent = TextAppearanceSpan(context, R.style.item_msg_des)
        content?.setSpan(spanContent, nickname.length, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvTitle.text = content
        binding.tvTitle.movementMethod = LinkMovementMethod.getInstance()
        //基本布局
        binding.llLike.visibility = View.GONE
        binding.tvReplyContent.visibility = View.GONE
        binding.tvReplyBtn.visibility = View.GONE
        //点赞消息时间
        binding.tvReplyTime.text = TimeUtil.formatRelativeTimeMillis(contentBean.createTime)
        //被点赞的评论
        binding.tvOriginalComment.text = UserInfoManager.getUserInfo().nick.toString() + ":" + contentBean.comment?.content.toString()
        //投票 被点赞
        var originalText = ""
        if (contentBean.sourceType == TYPE_VOTE || contentBean.sourceType == TYPE_DISCUSS) {
            originalText += context.getString(R.string.msg_reply_original_vote)
        } else {
            originalText += context.getString(R.string.msg_reply_original_article)
        }
        originalText += contentBean.article?.title
        binding.tvOriginalArticle.text = originalText
        //赞 给出反应
        binding.llLike.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                itemClickListener?.onLikeClick(position, contentBean)
            }
        })
        //去查看
        binding.tvOriginalComment.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Tapping the liked comment opens the article at its comments (toComment true),
                // while the article line below opens it at the top (false); both are tagged
                // SPM_LIKE.
                openArticleByType(true, contentBean, SPM_LIKE)
            }
        })
        //去查看这篇文章
        binding.tvOriginalArticle.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                openArticleByType(false, contentBean, SPM_LIKE)
            }
        })

    }

    /**
     * Reply rows differ from like rows: the avatar loads with the default head as placeholder,
     * there is no "等N人" suffix, and the like control, reply content and reply button depend on
     * sourceType.
     */
    fun bindReplyItem(position: Int, contentBean: ReplyAndLikeContentBean) {
        //更新头像
        if (contentBean.user?.avatar.isNullOrBlank()) {
            ImageLoaderUtil.displayResource(context, R.drawable.user_head_default, binding.ivAvatar)
        } else {
            ImageLoaderUtil.displayUrlWithPlaceholderDrawable(context, contentBean.user?.avatar, binding.ivAvatar, context.getDrawable(R.drawable.user_head_default))
        }
        //更新昵称
        var nickName = context.getString(R.string.like_item_default_nick)
        if (contentBean.user != null && contentBean.user?.nickname != null && !contentBean.user?.nickname.equals("null")) {
            nickName = contentBean.user.nickname
        }
        //拼接富文本的内容
        val content = SpannableStringBuilder("")
        // A sourceType outside 1..3 appends no action phrase, so the title holds no text.
        when (contentBean.sourceType) {
            TYPE_COMMENT -> {
                //评论被回复
                content.append(nickName+context.getString(R.string.reply_item_title_desc_comment))
            }
            TYPE_VOTE -> {
                //投票被回复
                content.append(nickName+context.getString(R.string.reply_item_title_desc_vote))
            }
            TYPE_DISCUSS -> {
                //吐槽被回复
                content.append(nickName+context.getString(R.string.reply_item_title_desc_discuss))
            }
        }
        //USE THE AppearanceSpan
        val spanName = TextAppearanceSpan(context, R.style.item_msg_title)
        spanName?.let {
            content.setSpan(spanName, 0, nickName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        val spanContent = TextAppearanceSpan(context, R.style.item_msg_des)
        spanContent?.let {
            content.setSpan(spanContent, nickName.length, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.tvTitle.text = content
        binding.tvTitle.movementMethod = LinkMovementMethod.getInstance()

        //更新主评论
        binding.tvReplyContent.text = contentBean.comment?.content
        //点赞状态
        //只有评论可以被点赞 1，评论 2，投票 3，吐槽
        if (contentBean.comment != null && contentBean.sourceType == TYPE_COMMENT) {
            binding.llLike.visibility = View.VISIBLE
            updateLikeState(contentBean.comment?.isLiked!!, contentBean.comment?.likeCount!!)
        } else {
            binding.llLike.visibility = View.GONE
        }
        //显示回复的时间
        binding.tvReplyTime.text = TimeUtil.formatRelativeTimeMillis(contentBean.createTime)
        //更新下被回复的内容:
        when (contentBean.sourceType) {
            // Comment and vote replies show the user's own earlier comment (parentComment) after
            // their nick, while discussion replies hide that line.
            TYPE_COMMENT, TYPE_VOTE -> {
                binding.tvOriginalComment.visibility = View.VISIBLE
                binding.tvOriginalComment.text = UserInfoManager.getUserInfo().nick.toString() + ":" + contentBean.parentComment?.content.toString()
            }
            TYPE_DISCUSS -> {
                binding.tvOriginalComment.visibility = View.GONE
            }
        }

        //投票 被回复
        var originalArticle = ""
        if (contentBean.sourceType == TYPE_VOTE || contentBean.sourceType == TYPE_DISCUSS) {
            originalArticle += context.getString(R.string.msg_reply_original_vote)
        } else {
            originalArticle += context.getString(R.string.msg_reply_original_article)
        }
        originalArticle += contentBean.article?.title
        binding.tvOriginalArticle.text = originalArticle
        //只有评论支持回复
        if (contentBean.sourceType == TYPE_COMMENT) {
            binding.tvReplyBtn.visibility = View.VISIBLE
            binding.tvReplyContent.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View?) {
                    itemClickListener?.onReplyClick(position, contentBean)
                }
            })
        } else {
            binding.tvReplyBtn.visibility = View.GONE
            binding.tvReplyContent.setOnClickListener(null)
        }
        //回复 给出反应
        binding.tvReplyBtn.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                //仅评论可以回复
                itemClickListener?.onReplyClick(position, contentBean)
            }
        })

        //赞 给出反应
        binding.ivLike.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                //仅评论可以点赞
                itemClickListener?.onLikeClick(position, contentBean)
            }
        })
        //查看我自己的这前评论
        binding.tvOriginalComment.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Same as the like row, but tagged SPM_REPLY.
                openArticleByType(true, contentBean, SPM_REPLY)
            }
        })
        //去查看这篇文章
        binding.tvOriginalArticle.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                openArticleByType(false, contentBean, SPM_REPLY)
            }
        })
    }

    fun setItemClickListener(onItemClickListener: OnItemBtnClick) {
        this.itemClickListener = onItemClickListener
    }

    /**
     * Used for partial updates after a like toggle: only the icon and count are redrawn from the
     * bean's comment, and nothing happens when that comment is null.
     */
    fun refreshLikeState(contentBean: ReplyAndLikeContentBean) {
        contentBean.comment?.apply {
            updateLikeState(isLiked, likeCount)
        }
    }

    /**
     * Implemented by the owner of the list; it gets the adapter position and the row's bean for
     * like and reply taps.
     */
    abstract class OnItemBtnClick {
        abstract fun onLikeClick(position: Int, replyAndLikeContentBean: ReplyAndLikeContentBean)

        abstract fun onReplyClick(position: Int, replyAndLikeContentBean: ReplyAndLikeContentBean)
    }
}
