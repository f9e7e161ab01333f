/*
 * Assigns each data binding variable name a fixed int id; code such as AccountHeaderBindingModel_
 * passes these ids to ViewDataBinding.setVariable to choose which layout variable gets a value.
 * The ids run densely from 0 in name order, with _all first at 0.
 */
package dk.solribex.metricorr;

public class BR {
  public static final int _all = 0;

  public static final int accountName = 1;

  public static final int available = 2;

  public static final int bluetoothSignalStrength = 3;

  public static final int buttonClick = 4;

  public static final int buttonStyle = 5;

  public static final int buttonTextRes = 6;

  public static final int click = 7;

  public static final int connectClick = 8;

  public static final int dataEntry = 9;

  public static final int iconRes = 10;

  public static final int isIndeterminate = 11;

  public static final int jobBadge = 12;

  public static final int jobBadgeType = 13;

  public static final int jobNumber = 14;

  public static final int jobState = 15;

  public static final int jobTitle = 16;

  public static final int key = 17;

  public static final int networkName = 18;

  public static final int networkSignalStrength = 19;

  /**
   * offline (20) is one of the three ids the account header model writes, along with accountName
   * (1) and signOutClick (28); setVariable returns false for an id the layout does not declare.
   */
  public static final int offline = 20;

  public static final int onClick = 21;

  public static final int online = 22;

  public static final int pendingMeasurementsCount = 23;

  public static final int progressPercentage = 24;

  public static final int queue = 25;

  public static final int selected = 26;

  public static final int sensorId = 27;

  public static final int signOutClick = 28;

  public static final int subtitle = 29;

  public static final int subtitleRes = 30;

  public static final int text = 31;

  public static final int textRes = 32;

  public static final int title = 33;

  public static final int titleRes = 34;

  public static final int troubleshootingClick = 35;

  public static final int type = 36;

  public static final int unit = 37;

  public static final int value = 38;

  public static final int viewModel = 39;
}
