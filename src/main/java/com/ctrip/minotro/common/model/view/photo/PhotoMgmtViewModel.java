/*
 * Photo management view model that adds nothing to EbkViewModel.
 */
package com.ctrip.minotro.common.model.view.photo;

import com.ctrip.minotro.common.model.view.EbkViewModel;

public class PhotoMgmtViewModel extends EbkViewModel {
}
