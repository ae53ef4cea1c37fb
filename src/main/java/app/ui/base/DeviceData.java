package app.ui.base;

/**
 * A camera's settings as the cloud keeps them: each switch "1" on and "0" off, and its encryption.
 */
public class DeviceData {
    public String devTid;
    public String subDevTid;
    public String humanCheckSwitch;
    public String moveCheckSwitch;
    public String smartTrackSwitch;
    public String switchValue;
    public String whiteLightSwitch;
    public String infraredLightSwitch;
    public String videoDirectionSwitch;
    public String indicatorLightSwitch;
    public String moveCheckMsgPush;
    public String closeCameraSwitch;
    public String audioAcquisitionSwitch;
    public String encryptFlag;
    public String encryptPwd;
    public String normalVideoStoreSwitch;
    public String alarmVideoStoreSwitch;
    public String password;
    public String encryptState;
    public String abDecibel;
}

