package com.ctrip.minotro.common.model.view;

/**
 * The base screen view model under its older name: an EbkViewModel.
 */
public class ViewModel extends EbkViewModel {
}
