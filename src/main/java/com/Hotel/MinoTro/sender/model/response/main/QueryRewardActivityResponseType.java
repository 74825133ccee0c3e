/*
 * Lists reward activities, each with a name, a link holder, a description, an expected reward and
 * integer type and state codes. The nested classes are non-static inner classes, so each instance
 * belongs to an enclosing instance.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.List;

public class QueryRewardActivityResponseType extends EbkBaseResponse {

    public List<RewardActivityDto> activities;

    public class RewardActivityDto {
        public String name;
        public TaskUrlDto appActivityUrl;
        public String description;
        public double expectReward;
        public int type; //任务类型
        public int state;// 任务状态

        public class TaskUrlDto {
            public String url;
        }
    }
}
