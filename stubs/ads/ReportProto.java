// Stand-in for the Mobile Ads SDK's screenshot report message.
package ads;

import java.util.ArrayList;
import java.util.List;

public class ReportProto {
    final List<ImageProto> images = new ArrayList<>();

    public static void addImage(ReportProto report, ImageProto image) {
        report.images.add(image);
    }
}
