/*
 * Declares the presenter contract for the MasterLink system info view.
 */
package dk.solribex.metricorr.ui.ml.systeminfo

import dk.solribex.metricorr.ui.Presenter

interface MasterLinkSystemInfoPresenter : Presenter<MasterLinkSystemInfoView>
