package app.converters;

import app.text.format.TimeRangeListFormatter;

import format.LoggedMapper;

import text.labels.BridgeContract;
import text.labels.ObjectAdapter;

public abstract class ViewModelHelper implements BridgeContract {

    public static LoggedMapper getViewModel(TimeRangeListFormatter param1Fragment) {
        // Asks Converters.Companion.asConverter each call; the result must be a LoggedMapper.
        return (LoggedMapper) ObjectAdapter.checkNotNull(Converters.Companion.asConverter(param1Fragment));
    }
}
