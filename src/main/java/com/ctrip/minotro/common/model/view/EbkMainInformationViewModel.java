/*
 * Serializable view model that adds no members to EbkViewModel.
 */
package com.ctrip.minotro.common.model.view;

import java.io.Serializable;

public class EbkMainInformationViewModel extends EbkViewModel implements Serializable {
    private static final long serialVersionUID = 504269986277941025L;

}
