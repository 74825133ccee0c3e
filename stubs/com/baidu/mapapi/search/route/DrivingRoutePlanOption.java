// Stand-in for Baidu Map SDK: not the vendor's code; the start and end of a driving route search.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode node) {
        this.from = node;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode node) {
        this.to = node;
        return this;
    }
}
