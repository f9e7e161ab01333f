/*
 * Pops the navigator back to masterLinkDeviceFragment, leaving that destination itself on the
 * stack.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.R

class PopBackStackRunnable(private val presenter: MasterLinkDevicePresenterImpl) : Runnable {
    override fun run() {
        presenter.navigator.popBackStack(R.id.masterLinkDeviceFragment, false)
    }
}
