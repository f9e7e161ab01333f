package dk.solribex.metricorr.ui.devices
