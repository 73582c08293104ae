/*
 * Wrapper holding a list of TagVoBean tags.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.businesslibrary.articleModel.bean.TagVoBean;

import java.util.List;

public class TagVoBody {

  public List<TagVoBean> tags;
}
