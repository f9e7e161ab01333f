/*
 * Screen for entering a new LC sensor's serial number and rlcsdc value, wired to
 * CreateLcSensorViewModel through data binding. Two text watchers keep the serial number at most
 * 15 characters and turn commas into dots in rlcsdc. On button press both fields are validated,
 * the serial number is looked up through LCSensorDao on the IO dispatcher, and then either a
 * failure banner is shown or the sensor is saved, set as the fragment result under
 * CREATED_SENSOR_KEY, and the screen is left.
 */
package dk.solribex.metricorr.ui.ml.lcSensor.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dk.solribex.metricorr.databinding.FragmentCreateLcSensorBinding
import dk.solribex.metricorr.domain.database.LCSensorDao
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.utils.setFragmentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent

const val CREATED_SENSOR_KEY = "CREATED_SENSOR"

class CreateLcSensorFragment : Fragment(), KoinComponent {

    val viewModel: CreateLcSensorViewModel by viewModel()

    /**
     * Built lazily on first access; it reads viewLifecycleOwner, so it must first be touched from
     * onCreateView or later.
     */
    val b by lazy {
        FragmentCreateLcSensorBinding.inflate(layoutInflater).apply {
            viewModel = this@CreateLcSensorFragment.viewModel
            lifecycleOwner = this@CreateLcSensorFragment.viewLifecycleOwner
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = b.root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        b.serialNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // setText calls this watcher again, but the text is then 15 long, so it stops there;
            // pasting 20 characters keeps the first 15 and moves the cursor to the end.
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 15) {
                    b.serialNumberEditText.setText(s?.take(15))
                    b.serialNumberEditText.setSelection(b.serialNumberEditText.text?.length ?: 0)
                }
            }

        })
        b.rlcsdcEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.contains(",")) {
                    b.rlcsdcEditText.setText(s.replace(",".toRegex(), "."))
                    b.rlcsdcEditText.setSelection(b.rlcsdcEditText.text?.length ?: 0)
                }
            }
        })


        b.selectLcSensorButton.setOnClickListener {
            // Both errors are set before either is checked, so both fields show their messages at
            // the same time.
            b.serialNumberTextInputLayout.error = when {
                (viewModel.serialNumber.value.isNullOrBlank()) -> "Enter a serial number"
                else -> null
            }
            // Null, blank or non-numeric text such as "1.2.3" gives null here and sets the error.
            b.rlcsdcTextInputLayout.error = when {
                (viewModel.rlcsdc.value?.toDoubleOrNull() == null) -> "Enter a valid decimal number"
                else -> null
            }

            if(b.serialNumberTextInputLayout.error == null && b.rlcsdcTextInputLayout.error == null){
                lifecycleScope.launch {
                    val serialNumberAlreadyTaken = withContext(Dispatchers.IO) {
                        // The !! follows from the blank check above; a non-null sensor means this
                        // serial number is already stored.
                        getKoin().rootScope.get<LCSensorDao>().getLCSensor(viewModel.serialNumber.value!!) != null
                    }
                    if(serialNumberAlreadyTaken){
                        (activity as? BannerOwner)?.banner(BannerOwner.BannerStyle.FAILURE, "A LC Sensor with that name already exists")?.show()
                    } else {
                        // Save the sensor and pass it back as the fragment result
                        val result = viewModel.saveSensor()
                        // Set before navigateUp, so the result is in place before this screen is
                        // left.
                        findNavController().setFragmentResult(CREATED_SENSOR_KEY, result)

                        // Leaves the current fragment. Then return to the previous fragment
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }
}
