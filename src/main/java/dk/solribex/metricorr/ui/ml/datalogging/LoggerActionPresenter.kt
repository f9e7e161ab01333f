/*
 * Declares the presenter contract for the logger action screen, bound to LoggerActionView.
 */
package dk.solribex.metricorr.ui.ml.datalogging

import dk.solribex.metricorr.ui.Presenter

interface LoggerActionPresenter : Presenter<LoggerActionView>
