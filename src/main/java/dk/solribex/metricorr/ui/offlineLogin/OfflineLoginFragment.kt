/*
 * Starts an offline session in one of three ways: from a picked JSON file, from a manually typed
 * serial number, or by continuing straight on. Each path ends in navigateToDevices. The buttons
 * are wired only after the Bluetooth permission helper returns. A picked file comes back through
 * onActivityResult, is parsed by Gson into an OfflineFile and is passed to the view model. The
 * action bar is hidden while the fragment is resumed and restored on pause.
 */
package dk.solribex.metricorr.ui.offlineLogin

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.google.gson.Gson

import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.offline.OfflineFile
import dk.solribex.metricorr.databinding.FragmentOfflineLoginBinding
import dk.solribex.metricorr.utils.ensureBluetoothPermissionsBlocking

import kotlinx.coroutines.launch

import okio.buffer
import okio.source

import org.koin.androidx.viewmodel.ext.android.viewModel

class OfflineLoginFragment : Fragment() {
    private val viewModel: OfflineLoginViewModel by viewModel()

    /**
     * Lets onPause show the action bar again only if it was visible when this fragment hid it.
     */
    private var didHaveActionBarWhenResumed = false

    private lateinit var binding: FragmentOfflineLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOfflineLoginBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        didHaveActionBarWhenResumed = (requireActivity() as? AppCompatActivity)?.supportActionBar?.isShowing ?: false
        if (didHaveActionBarWhenResumed) (requireActivity() as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are attached inside this coroutine after the permission call returns, so the
        // buttons do nothing until then.
        lifecycleScope.launch {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val activity = requireActivity()
            bluetoothAdapter.ensureBluetoothPermissionsBlocking(activity)

            binding.loadFileButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "application/*"
                // The request code must match the one checked in onActivityResult, or the result
                // reaches the error toast instead of being parsed.
                startActivityForResult(
                    Intent.createChooser(intent, "Vælg .json fil"),
                    123
                )
            }

            binding.addManualButton.setOnClickListener {
                MaterialDialog(requireContext()).show {
                    title(R.string.MANUALLY_ADD_SERIAL_NUMBER)
                    positiveButton(R.string.OK)
                    // Text is delivered only when the positive button is pressed. Navigation
                    // follows in the same coroutine, so it runs after addDevice returns.
                    input(
                        hintRes = R.string.MANUALLY_ADD_SERIAL_NUMBER_HINT,
                        prefill = "AL",
                        waitForPositiveButton = true
                    ) { _, text ->
                        lifecycleScope.launch {
                            viewModel.addDevice(text.toString())
                            navigateToDevices()
                        }
                    }
                }
            }

            binding.continueButton.setOnClickListener {
                navigateToDevices()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (didHaveActionBarWhenResumed) (requireActivity() as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A missing intent, URI or stream throws here and ends in the catch block's
                    // error toast.
                    val uri: Uri = resultData?.data!!
                    // Keeps only the text after the last slash, so a segment like
                    // primary:dir/run.json yields run.json. The result may be null.
                    val fileName = uri.lastPathSegment?.substringAfterLast("/")
                    val inputStream = requireContext().contentResolver.openInputStream(uri)!!

                    // use closes the stream after reading. Malformed JSON also throws inside the
                    // try and reaches the toast.
                    inputStream.source().buffer().use {
                        val fileJsonString = it.readUtf8()
                        val json = Gson().fromJson(fileJsonString, OfflineFile::class.java)
                        lifecycleScope.launch {
                            // A refused file (checksum mismatch) reaches the same error toast.
                            try {
                                viewModel.loadFile(json, fileName)
                                navigateToDevices()
                            } catch (e: Exception) {
                                toast("Der skete en fejl med indlæsning af fil")
                            }
                        }
                    }
                } catch (e: Exception) {
                    toast("Der skete en fejl med indlæsning af fil")
                }
            }
        } else {
            toast("Der skete en fejl med indlæsning af fil")
        }
    }

    /**
     * Popping this fragment inclusively first means Back from the devices screen does not return
     * here.
     */
    private fun navigateToDevices() {
        findNavController().popBackStack(R.id.offlineLoginFragment, true)
        findNavController().navigate(
            OfflineLoginFragmentDirections.actionGlobalDevicesFragment()
        )
    }
}
