// Stand-in for Baidu Map SDK: not the vendor's code; the start and end of a walking route search.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption from(PlanNode node) {
        this.from = node;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode node) {
        this.to = node;
        return this;
    }
}
