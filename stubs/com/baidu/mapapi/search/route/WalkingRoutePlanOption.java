// Stand-in for the Baidu Map SDK's WalkingRoutePlanOption: the question for a walking route search.
package com.baidu.mapapi.search.route;

public final class WalkingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption() {
    }

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
