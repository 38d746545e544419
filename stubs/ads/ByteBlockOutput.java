// Stand-in for the Mobile Ads SDK's repackaged protobuf ByteString.Output.
package ads;

import java.io.ByteArrayOutputStream;

public class ByteBlockOutput extends ByteArrayOutputStream {

    public ByteBlockOutput(int size) {
        super(size);
    }

    public ByteBlock toByteBlock() {
        return new ByteBlock(toByteArray());
    }
}
