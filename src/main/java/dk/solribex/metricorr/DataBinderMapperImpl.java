/*
 * Turns the root view of an inflated layout into the matching binding object for the 29 data-bound
 * layouts of this package, and answers the reverse and name lookups that a DataBinderMapper must
 * provide. getDataBinder first converts an R.layout resource id into a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is the exact string expected
 * for that layout before constructing its binding class. getLayoutId goes the other way, from that
 * tag string back to the resource id, through InnerLayoutIdLookup, and convertBrIdToString maps
 * numeric binding property ids to their names through InnerBrLookup. All three tables are static,
 * filled once during class initialization and never changed by any method afterwards.
 */
package dk.solribex.metricorr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.databinding.BannerFailureBindingImpl;
import dk.solribex.metricorr.databinding.BannerInfoBindingImpl;
import dk.solribex.metricorr.databinding.BannerSuccessBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingAccountHeaderBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingButtonCellBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingDeviceActionLargeBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingDeviceActionSmallBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingDeviceCellBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingDeviceOutOfRangeCellBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingDeviceStatusbarBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingDividerBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingHardwareCellBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingJobDataEntryBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingJobHeaderBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingLoaderCellBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingLoggerActionBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingMeasurementResultRowCellBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingMlCommunicationInProgressCellBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingNoDevicesFoundCellBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingQueueHeaderBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingQueueHeaderSuccessBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingSelectLcSensorBindingImpl;
import dk.solribex.metricorr.databinding.EpoxyBindingSelectLcSensorCreateButtonBindingImpl;
import dk.solribex.metricorr.databinding.FragmentCreateLcSensorBindingImpl;
import dk.solribex.metricorr.databinding.FragmentLoginBindingImpl;
import dk.solribex.metricorr.databinding.FragmentOfflineLoginBindingImpl;
import dk.solribex.metricorr.databinding.FragmentPartialMeasurementResultBindingImpl;
import dk.solribex.metricorr.databinding.FragmentProgressIndicatorDialogBindingImpl;
import dk.solribex.metricorr.databinding.FragmentTestServerConnectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The three tables must stay in step with each other. A layout added to INTERNAL_LAYOUT_ID_LOOKUP
 * also needs a case in getDataBinder and a key in InnerLayoutIdLookup with the same tag string.
 * Without the case, getDataBinder returns null for it; without the key, getLayoutId reports 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 29 and never use 0. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats any value not above 0 as an unknown layout.
   */
  private static final int LAYOUT_BANNERFAILURE = 1;

  private static final int LAYOUT_BANNERINFO = 2;

  private static final int LAYOUT_BANNERSUCCESS = 3;

  private static final int LAYOUT_EPOXYBINDINGACCOUNTHEADER = 4;

  private static final int LAYOUT_EPOXYBINDINGBUTTONCELL = 5;

  private static final int LAYOUT_EPOXYBINDINGDEVICEACTIONLARGE = 6;

  private static final int LAYOUT_EPOXYBINDINGDEVICEACTIONSMALL = 7;

  private static final int LAYOUT_EPOXYBINDINGDEVICECELL = 8;

  private static final int LAYOUT_EPOXYBINDINGDEVICEOUTOFRANGECELL = 9;

  private static final int LAYOUT_EPOXYBINDINGDEVICESTATUSBAR = 10;

  private static final int LAYOUT_EPOXYBINDINGDIVIDER = 11;

  private static final int LAYOUT_EPOXYBINDINGHARDWARECELL = 12;

  private static final int LAYOUT_EPOXYBINDINGJOBDATAENTRY = 13;

  private static final int LAYOUT_EPOXYBINDINGJOBHEADER = 14;

  private static final int LAYOUT_EPOXYBINDINGLOADERCELL = 15;

  private static final int LAYOUT_EPOXYBINDINGLOGGERACTION = 16;

  private static final int LAYOUT_EPOXYBINDINGMEASUREMENTRESULTROWCELL = 17;

  private static final int LAYOUT_EPOXYBINDINGMLCOMMUNICATIONINPROGRESSCELL = 18;

  private static final int LAYOUT_EPOXYBINDINGNODEVICESFOUNDCELL = 19;

  private static final int LAYOUT_EPOXYBINDINGQUEUEHEADER = 20;

  private static final int LAYOUT_EPOXYBINDINGQUEUEHEADERSUCCESS = 21;

  private static final int LAYOUT_EPOXYBINDINGSELECTLCSENSOR = 22;

  private static final int LAYOUT_EPOXYBINDINGSELECTLCSENSORCREATEBUTTON = 23;

  private static final int LAYOUT_FRAGMENTCREATELCSENSOR = 24;

  private static final int LAYOUT_FRAGMENTLOGIN = 25;

  private static final int LAYOUT_FRAGMENTOFFLINELOGIN = 26;

  private static final int LAYOUT_FRAGMENTPARTIALMEASUREMENTRESULT = 27;

  private static final int LAYOUT_FRAGMENTPROGRESSINDICATORDIALOG = 28;

  private static final int LAYOUT_FRAGMENTTESTSERVERCONNECTION = 29;

  /**
   * Maps each R.layout resource id to its internal id so that getDataBinder can switch on the
   * constants declared above. The capacity of 29 matches the entries put below, so the array does
   * not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs one layout resource with its constant. A duplicated resource id would
    // overwrite the earlier pair, and a layout left out here is never bound by getDataBinder even
    // if it has a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_failure, LAYOUT_BANNERFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_info, LAYOUT_BANNERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_success, LAYOUT_BANNERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_account_header, LAYOUT_EPOXYBINDINGACCOUNTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_button_cell, LAYOUT_EPOXYBINDINGBUTTONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_device_action_large, LAYOUT_EPOXYBINDINGDEVICEACTIONLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_device_action_small, LAYOUT_EPOXYBINDINGDEVICEACTIONSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_device_cell, LAYOUT_EPOXYBINDINGDEVICECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_device_out_of_range_cell, LAYOUT_EPOXYBINDINGDEVICEOUTOFRANGECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_device_statusbar, LAYOUT_EPOXYBINDINGDEVICESTATUSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_divider, LAYOUT_EPOXYBINDINGDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_hardware_cell, LAYOUT_EPOXYBINDINGHARDWARECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_job_data_entry, LAYOUT_EPOXYBINDINGJOBDATAENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_job_header, LAYOUT_EPOXYBINDINGJOBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_loader_cell, LAYOUT_EPOXYBINDINGLOADERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_logger_action, LAYOUT_EPOXYBINDINGLOGGERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_measurement_result_row_cell, LAYOUT_EPOXYBINDINGMEASUREMENTRESULTROWCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_ml_communication_in_progress_cell, LAYOUT_EPOXYBINDINGMLCOMMUNICATIONINPROGRESSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_no_devices_found_cell, LAYOUT_EPOXYBINDINGNODEVICESFOUNDCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_queue_header, LAYOUT_EPOXYBINDINGQUEUEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_queue_header_success, LAYOUT_EPOXYBINDINGQUEUEHEADERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_select_lc_sensor, LAYOUT_EPOXYBINDINGSELECTLCSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epoxy_binding_select_lc_sensor_create_button, LAYOUT_EPOXYBINDINGSELECTLCSENSORCREATEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_lc_sensor, LAYOUT_FRAGMENTCREATELCSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_login, LAYOUT_FRAGMENTOFFLINELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partial_measurement_result, LAYOUT_FRAGMENTPARTIALMEASUREMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_indicator_dialog, LAYOUT_FRAGMENTPROGRESSINDICATORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_server_connection, LAYOUT_FRAGMENTTESTSERVERCONNECTION);
  }

  /**
   * Returns the binding for a single-root layout by resolving the internal id, demanding a tag on
   * the root view, and constructing the binding class only when the tag equals the layout name
   * with the prefix layout/ and the suffix _0. For example, R.layout.fragment_login resolves to
   * 25, a root tagged layout/fragment_login_0 yields a new FragmentLoginBindingImpl, and any other
   * tag throws IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0, so a layout that is not listed skips every check and
    // the method returns null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root carries no tag fails
      // with RuntimeException, which is distinct from the IllegalArgumentException thrown for a
      // wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case calls equals on the string literal. A tag of any other type, or a string
      // belonging to a different layout, therefore just fails the comparison and reaches that
      // case's throw, never a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_BANNERFAILURE: {
          if ("layout/banner_failure_0".equals(tag)) {
            // The component and view go straight to the binding's constructor; this mapper keeps
            // no reference to either.
            return new BannerFailureBindingImpl(component, view);
          }
          // The message names the layout and the tag actually found, so a mis-tagged view can be
          // traced; every case below repeats this same check-then-throw pattern.
          throw new IllegalArgumentException("The tag for banner_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERINFO: {
          if ("layout/banner_info_0".equals(tag)) {
            return new BannerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERSUCCESS: {
          if ("layout/banner_success_0".equals(tag)) {
            return new BannerSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_success is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGACCOUNTHEADER: {
          if ("layout/epoxy_binding_account_header_0".equals(tag)) {
            return new EpoxyBindingAccountHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_account_header is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGBUTTONCELL: {
          if ("layout/epoxy_binding_button_cell_0".equals(tag)) {
            return new EpoxyBindingButtonCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_button_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGDEVICEACTIONLARGE: {
          if ("layout/epoxy_binding_device_action_large_0".equals(tag)) {
            return new EpoxyBindingDeviceActionLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_device_action_large is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGDEVICEACTIONSMALL: {
          if ("layout/epoxy_binding_device_action_small_0".equals(tag)) {
            return new EpoxyBindingDeviceActionSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_device_action_small is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGDEVICECELL: {
          if ("layout/epoxy_binding_device_cell_0".equals(tag)) {
            return new EpoxyBindingDeviceCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_device_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGDEVICEOUTOFRANGECELL: {
          if ("layout/epoxy_binding_device_out_of_range_cell_0".equals(tag)) {
            return new EpoxyBindingDeviceOutOfRangeCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_device_out_of_range_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGDEVICESTATUSBAR: {
          if ("layout/epoxy_binding_device_statusbar_0".equals(tag)) {
            return new EpoxyBindingDeviceStatusbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_device_statusbar is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGDIVIDER: {
          if ("layout/epoxy_binding_divider_0".equals(tag)) {
            return new EpoxyBindingDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGHARDWARECELL: {
          if ("layout/epoxy_binding_hardware_cell_0".equals(tag)) {
            return new EpoxyBindingHardwareCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_hardware_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGJOBDATAENTRY: {
          if ("layout/epoxy_binding_job_data_entry_0".equals(tag)) {
            return new EpoxyBindingJobDataEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_job_data_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGJOBHEADER: {
          if ("layout/epoxy_binding_job_header_0".equals(tag)) {
            return new EpoxyBindingJobHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_job_header is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGLOADERCELL: {
          if ("layout/epoxy_binding_loader_cell_0".equals(tag)) {
            return new EpoxyBindingLoaderCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_loader_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGLOGGERACTION: {
          if ("layout/epoxy_binding_logger_action_0".equals(tag)) {
            return new EpoxyBindingLoggerActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_logger_action is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGMEASUREMENTRESULTROWCELL: {
          if ("layout/epoxy_binding_measurement_result_row_cell_0".equals(tag)) {
            return new EpoxyBindingMeasurementResultRowCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_measurement_result_row_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGMLCOMMUNICATIONINPROGRESSCELL: {
          if ("layout/epoxy_binding_ml_communication_in_progress_cell_0".equals(tag)) {
            return new EpoxyBindingMlCommunicationInProgressCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_ml_communication_in_progress_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGNODEVICESFOUNDCELL: {
          if ("layout/epoxy_binding_no_devices_found_cell_0".equals(tag)) {
            return new EpoxyBindingNoDevicesFoundCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_no_devices_found_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGQUEUEHEADER: {
          if ("layout/epoxy_binding_queue_header_0".equals(tag)) {
            return new EpoxyBindingQueueHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_queue_header is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGQUEUEHEADERSUCCESS: {
          if ("layout/epoxy_binding_queue_header_success_0".equals(tag)) {
            return new EpoxyBindingQueueHeaderSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_queue_header_success is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGSELECTLCSENSOR: {
          if ("layout/epoxy_binding_select_lc_sensor_0".equals(tag)) {
            return new EpoxyBindingSelectLcSensorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_select_lc_sensor is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYBINDINGSELECTLCSENSORCREATEBUTTON: {
          if ("layout/epoxy_binding_select_lc_sensor_create_button_0".equals(tag)) {
            return new EpoxyBindingSelectLcSensorCreateButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_binding_select_lc_sensor_create_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATELCSENSOR: {
          if ("layout/fragment_create_lc_sensor_0".equals(tag)) {
            return new FragmentCreateLcSensorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_lc_sensor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINELOGIN: {
          if ("layout/fragment_offline_login_0".equals(tag)) {
            return new FragmentOfflineLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTIALMEASUREMENTRESULT: {
          if ("layout/fragment_partial_measurement_result_0".equals(tag)) {
            return new FragmentPartialMeasurementResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partial_measurement_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESSINDICATORDIALOG: {
          if ("layout/fragment_progress_indicator_dialog_0".equals(tag)) {
            return new FragmentProgressIndicatorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress_indicator_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSERVERCONNECTION: {
          if ("layout/fragment_test_server_connection_0".equals(tag)) {
            return new FragmentTestServerConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_server_connection is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id had no entry in INTERNAL_LAYOUT_ID_LOOKUP, since every
    // case in the switch either returns or throws.
    return null;
  }

  /**
   * Multi-view variant that returns null at once for a null or empty array. For a known layout it
   * only checks that the first view has a tag, throwing RuntimeException when it does not. No
   * branch builds a binding, so for every listed layout the result is null whenever nothing is
   * thrown, and views beyond index 0 are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: 0 means the layout is not listed, and the tag
    // check below is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id, returning 0 for a null tag or for a
   * string that is not among the 29 keys. For example, layout/banner_info_0 gives
   * R.layout.banner_info, while banner_info_0 without the prefix, or with _1 as the suffix, gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initializes InnerLayoutIdLookup, so its map is built on the
    // first call and reused on every later one.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before unboxing; returning tmpVal directly would throw
    // NullPointerException on every miss.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored under localId; for example, 1 gives accountName and 39 gives
   * viewModel. Ids outside 0 to 39 give null, because SparseArray.get returns null for a missing
   * key, and the first call is what initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding new instances of the androidx base adapters mapper and the Epoxy
   * data binding mapper, sized for exactly these two entries; nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the property-id-to-name table in a nested class so that, under Java's class
   * initialization rules, the table is filled only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 40 matches the dense ids 0 to 39 put below, so every id in that range has a
     * name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      // Id 0 holds _all, placed ahead of the property names, which follow in alphabetical order
      // from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountName");
      sKeys.put(2, "available");
      sKeys.put(3, "bluetoothSignalStrength");
      sKeys.put(4, "buttonClick");
      sKeys.put(5, "buttonStyle");
      sKeys.put(6, "buttonTextRes");
      sKeys.put(7, "click");
      sKeys.put(8, "connectClick");
      sKeys.put(9, "dataEntry");
      sKeys.put(10, "iconRes");
      sKeys.put(11, "isIndeterminate");
      sKeys.put(12, "jobBadge");
      sKeys.put(13, "jobBadgeType");
      sKeys.put(14, "jobNumber");
      sKeys.put(15, "jobState");
      sKeys.put(16, "jobTitle");
      sKeys.put(17, "key");
      sKeys.put(18, "networkName");
      sKeys.put(19, "networkSignalStrength");
      sKeys.put(20, "offline");
      sKeys.put(21, "onClick");
      sKeys.put(22, "online");
      sKeys.put(23, "pendingMeasurementsCount");
      sKeys.put(24, "progressPercentage");
      sKeys.put(25, "queue");
      sKeys.put(26, "selected");
      sKeys.put(27, "sensorId");
      sKeys.put(28, "signOutClick");
      sKeys.put(29, "subtitle");
      sKeys.put(30, "subtitleRes");
      sKeys.put(31, "text");
      sKeys.put(32, "textRes");
      sKeys.put(33, "title");
      sKeys.put(34, "titleRes");
      sKeys.put(35, "troubleshootingClick");
      sKeys.put(36, "type");
      sKeys.put(37, "unit");
      sKeys.put(38, "value");
      sKeys.put(39, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is exactly the string a case there
   * accepts, mapped to the same R.layout resource that INTERNAL_LAYOUT_ID_LOOKUP sends to that
   * case. For example, layout/fragment_login_0 gives R.layout.fragment_login, which resolves to 25
   * and then to FragmentLoginBindingImpl. A tag resolved here is therefore accepted by
   * getDataBinder for that resource id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Like InnerBrLookup, this map is built on first access to sKeys, and only getLayoutId makes
     * that access. The 29 is an initial capacity hint, and the HashMap grows on its own as needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // The values come from the package's own R class and are the same ids used as keys of
      // INTERNAL_LAYOUT_ID_LOOKUP, so each of the 29 tags here maps to a resource that
      // getDataBinder recognises.
      sKeys.put("layout/banner_failure_0", dk.solribex.metricorr.R.layout.banner_failure);
      sKeys.put("layout/banner_info_0", dk.solribex.metricorr.R.layout.banner_info);
      sKeys.put("layout/banner_success_0", dk.solribex.metricorr.R.layout.banner_success);
      sKeys.put("layout/epoxy_binding_account_header_0", dk.solribex.metricorr.R.layout.epoxy_binding_account_header);
      sKeys.put("layout/epoxy_binding_button_cell_0", dk.solribex.metricorr.R.layout.epoxy_binding_button_cell);
      sKeys.put("layout/epoxy_binding_device_action_large_0", dk.solribex.metricorr.R.layout.epoxy_binding_device_action_large);
      sKeys.put("layout/epoxy_binding_device_action_small_0", dk.solribex.metricorr.R.layout.epoxy_binding_device_action_small);
      sKeys.put("layout/epoxy_binding_device_cell_0", dk.solribex.metricorr.R.layout.epoxy_binding_device_cell);
      sKeys.put("layout/epoxy_binding_device_out_of_range_cell_0", dk.solribex.metricorr.R.layout.epoxy_binding_device_out_of_range_cell);
      sKeys.put("layout/epoxy_binding_device_statusbar_0", dk.solribex.metricorr.R.layout.epoxy_binding_device_statusbar);
      sKeys.put("layout/epoxy_binding_divider_0", dk.solribex.metricorr.R.layout.epoxy_binding_divider);
      sKeys.put("layout/epoxy_binding_hardware_cell_0", dk.solribex.metricorr.R.layout.epoxy_binding_hardware_cell);
      sKeys.put("layout/epoxy_binding_job_data_entry_0", dk.solribex.metricorr.R.layout.epoxy_binding_job_data_entry);
      sKeys.put("layout/epoxy_binding_job_header_0", dk.solribex.metricorr.R.layout.epoxy_binding_job_header);
      sKeys.put("layout/epoxy_binding_loader_cell_0", dk.solribex.metricorr.R.layout.epoxy_binding_loader_cell);
      sKeys.put("layout/epoxy_binding_logger_action_0", dk.solribex.metricorr.R.layout.epoxy_binding_logger_action);
      sKeys.put("layout/epoxy_binding_measurement_result_row_cell_0", dk.solribex.metricorr.R.layout.epoxy_binding_measurement_result_row_cell);
      sKeys.put("layout/epoxy_binding_ml_communication_in_progress_cell_0", dk.solribex.metricorr.R.layout.epoxy_binding_ml_communication_in_progress_cell);
      sKeys.put("layout/epoxy_binding_no_devices_found_cell_0", dk.solribex.metricorr.R.layout.epoxy_binding_no_devices_found_cell);
      sKeys.put("layout/epoxy_binding_queue_header_0", dk.solribex.metricorr.R.layout.epoxy_binding_queue_header);
      sKeys.put("layout/epoxy_binding_queue_header_success_0", dk.solribex.metricorr.R.layout.epoxy_binding_queue_header_success);
      sKeys.put("layout/epoxy_binding_select_lc_sensor_0", dk.solribex.metricorr.R.layout.epoxy_binding_select_lc_sensor);
      sKeys.put("layout/epoxy_binding_select_lc_sensor_create_button_0", dk.solribex.metricorr.R.layout.epoxy_binding_select_lc_sensor_create_button);
      sKeys.put("layout/fragment_create_lc_sensor_0", dk.solribex.metricorr.R.layout.fragment_create_lc_sensor);
      sKeys.put("layout/fragment_login_0", dk.solribex.metricorr.R.layout.fragment_login);
      sKeys.put("layout/fragment_offline_login_0", dk.solribex.metricorr.R.layout.fragment_offline_login);
      sKeys.put("layout/fragment_partial_measurement_result_0", dk.solribex.metricorr.R.layout.fragment_partial_measurement_result);
      sKeys.put("layout/fragment_progress_indicator_dialog_0", dk.solribex.metricorr.R.layout.fragment_progress_indicator_dialog);
      sKeys.put("layout/fragment_test_server_connection_0", dk.solribex.metricorr.R.layout.fragment_test_server_connection);
    }
  }
}
