package dk.solribex.metricorr.data.api.masterlink
