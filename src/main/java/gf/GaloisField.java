/*
 * Builds exponent and logarithm tables for a binary finite field of the given size, then
 * multiplies elements by adding their logarithms. The tables are filled once in the constructor
 * and then only read, both here and by GaloisPoly when it multiplies or prints coefficients.
 */
package gf;

public final class GaloisField
{
    public static final GaloisField
            Field4096 = new GaloisField(0x1069, 4096, 1),
            Field1024 = new GaloisField(0x409, 1024, 1),
            Field64 = new GaloisField(0x43, 64, 1),
            Field16 = new GaloisField(0x13, 16, 1),
            Field256 = new GaloisField(0x11D, 256, 0),
            Field256Alt = new GaloisField(0x12D, 256, 1);
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;

    public GaloisField(int primitive, int size, int generatorBase)
    {
        super();
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        int[] expTable = this.expTable = new int[size];
        int x = 1;
        // Each step doubles x, and once it reaches size, XOR with primitive and masking with
        // size-1 bring it back into range. In Field16 (0x13), x runs 1, 2, 4, 8, then 16 becomes
        // 16^0x13 = 3, so expTable[4] = 3.
        for(int index = 0; index < size; index++)
        {
            expTable[index] = x;
            x <<= 1;
            if(x >= size)
            {
                x ^= primitive;
                x &= size - 1;
            }
        }
        int[] logTable = this.logTable = new int[size];
        // Only the first size-1 powers are logged, so logTable[0] stays 0; multiply never reads it
        // because it returns early on a zero operand.
        for(int index = 0; index < size - 1; index++)
            logTable[expTable[index]] = index;
        this.zero = new GaloisPoly(this, new int[] {0});
        new GaloisPoly(this, new int[] {1});
    }

    public final int multiply(int left, int right)
    {
        if(left == 0 || right == 0)
            return 0;
        int[] logTable = this.logTable;
        // Exponents repeat every size-1 steps, so the sum of the two logs is reduced modulo
        // size-1. In Field16, 2*8 has logs 1+3 = 4, and expTable[4] = 3.
        return this.expTable[(logTable[left] + logTable[right]) % (this.size - 1)];
    }

    @Override
    public final String toString()
    {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
