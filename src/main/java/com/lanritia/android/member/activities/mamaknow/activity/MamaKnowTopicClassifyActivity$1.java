package com.lanritia.android.member.activities.mamaknow.activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SearchTagListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;

class MamaKnowTopicClassifyActivity$1 extends AbTaskListener
{
  SearchTagListRes result;

  final MamaKnowTopicClassifyActivity activity;
  
  MamaKnowTopicClassifyActivity$1(MamaKnowTopicClassifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void get()
  {
    SearchTagListReq localSearchTagListReq = new SearchTagListReq();
    // Only the first page of 10 tags is requested, so the list never shows more than that.
    localSearchTagListReq.setPageNo("0");
    localSearchTagListReq.setPageSize("10");
    localSearchTagListReq.setLevel(1);
    this.result = (SearchTagListRes) KnowApiClient.getInstance(activity.activity.getApplicationContext()).getSearchTagList(localSearchTagListReq);
  }
  
  @Override
  public void update()
  {
    // The result is dropped if the screen is already closing.
    if (activity.activity.isFinishing())
      return;
    activity.adapter.setTags(this.result.getSearchTagBeanList());
    activity.adapter.notifyDataSetChanged();
    // The response is cached under the same name and key that loadCachedTags reads, so the next
    // visit can show it before the network answers.
    Mama100CacheUtil.save(this.result, "SearchTagListRes", "MamaKnowHomeActivity");
  }
}
