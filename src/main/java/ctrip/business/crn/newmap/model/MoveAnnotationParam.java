package ctrip.business.crn.newmap.model;

/** The wrapped form of a move request: the move's data under "params". */
public class MoveAnnotationParam {
    /**
     * Stays null until something sets it, so check it before reading the move data.
     */
    public MoveAnnotationParams params;
}
